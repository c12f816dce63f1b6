/*
 * Concrete FragmentException that takes its message directly from the caller.
 */
package app.fragment.exception;

import fragments.BaseFragment;

public final class SimpleFragmentException extends FragmentException {
    public SimpleFragmentException(BaseFragment fragment, String message) {
        super(fragment, message);
    }
}
