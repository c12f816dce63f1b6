package classmeta;

// Kotlin's ClassBasedDeclarationContainer: the Java class behind a KClass.
public interface JvmClassRef {
    /**
     * The Java class that the Kotlin class reference stands for.
     */
    Class getJavaClass();
}
