/*
 * Reports a fragment added to an unsuitable container and keeps that container for whoever catches
 * it.
 */
package app.fragment.exception;

import android.view.ViewGroup;

import fragments.BaseFragment;

public final class FragmentContainerException extends FragmentException {
    public final ViewGroup container;

    public FragmentContainerException(BaseFragment fragment, ViewGroup container, int errorCode) {
        // Error code 1 builds the message about a container that is not a FragmentContainerView;
        // every other code builds the <fragment> tag message.
        super(fragment, (errorCode == 1)
                ? "Attempting to add fragment " + fragment + " to container " + container
                + " which is not a FragmentContainerView"
                : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        this.container = container;
    }
}
