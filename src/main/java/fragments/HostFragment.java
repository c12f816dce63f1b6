package fragments;

import androidx.fragment.app.Fragment;

// The fragment held by a TaggedDelegate of kind 15.
public class HostFragment extends Fragment {
}
