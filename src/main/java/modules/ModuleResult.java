package modules;

// GMS DynamiteModule.VersionPolicy.SelectionResult.
public final class ModuleResult {
}
