// Stand-in for the shrunk name of androidx's Fragment, carrying its shrunk members: T is the view (set
// before onViewCreated), R the "called" flag, h() getActivity, q0() requireActivity, G() the view's
// lifecycle owner; k0 runs from onViewCreated, g0/c0/U from onResume/onPause/onDestroy.
package g.m.b;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class m extends Fragment {
    public View T;
    public boolean R;

    public m(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        T = super.onCreateView(inflater, container, savedInstanceState);
        return T;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        k0(view, savedInstanceState);
    }

    public void k0(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        g0();
    }

    @Override
    public void onPause() {
        c0();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        U();
        super.onDestroy();
    }

    public void g0() {
        R = true;
    }

    public void c0() {
        R = true;
    }

    public void U() {
        R = true;
    }

    public final FragmentActivity h() {
        return getActivity();
    }

    public final FragmentActivity q0() {
        return requireActivity();
    }

    public final LifecycleOwner G() {
        return getViewLifecycleOwner();
    }
}
