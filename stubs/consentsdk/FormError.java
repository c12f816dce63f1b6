// Stand-in for the UMP consent SDK FormError.
package consentsdk;

public final class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
