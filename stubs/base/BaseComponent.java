// Stand-in for the GMS measurement component base (holds the context it was built with).
package base;

public abstract class BaseComponent {
    public final Object context;

    public BaseComponent(Object context) {
        this.context = context;
    }

    public void cleanUp() {
    }
}
