/*
 * Base for unchecked fragment errors; each one carries the fragment involved along with its
 * message.
 */
package app.fragment.exception;

import fragments.BaseFragment;

public abstract class FragmentException extends RuntimeException {

    public final BaseFragment fragment;

    public FragmentException(BaseFragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
