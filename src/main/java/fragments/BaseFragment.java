package fragments;

import androidx.fragment.app.Fragment;

// The fragment a strict-mode violation (app.fragment.exception) is about.
public class BaseFragment extends Fragment {
}
