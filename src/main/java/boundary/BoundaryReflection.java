package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

// Casts a support-library invocation handler to a boundary interface (BoundaryInterfaceReflectionUtil).
public final class BoundaryReflection {
    public static Object castToSuppLibClass(Class clazz, InvocationHandler handler) {
        // A null handler gives null instead of a proxy.
        if (handler == null) {
            return null;
        }
        // The proxy implements only clazz and is defined in this class's loader.
        return Proxy.newProxyInstance(BoundaryReflection.class.getClassLoader(), new Class[]{clazz}, handler);
    }
}
