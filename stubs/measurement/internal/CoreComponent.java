// Stand-in for the GMS measurement core component.
package measurement.internal;

public class CoreComponent {
    public void cleanUp() {
    }
}
