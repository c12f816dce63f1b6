package fragments;

import androidx.fragment.app.Fragment;

// The fragment held by a TaggedDelegate of kind 14.
public class ContentFragment extends Fragment {
}
