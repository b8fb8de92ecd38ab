package com.qz.video.base;

import androidx.fragment.app.Fragment;

/** Plain base of the app's older fragments. */
public class BaseFragment extends Fragment {
}
