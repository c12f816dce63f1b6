package classref;

// kotlin.reflect.KClass.
public interface KClassRef {
}
