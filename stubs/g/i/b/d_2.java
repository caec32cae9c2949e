// Stand-in for the shrunk names of androidx helpers that the presentation classes call: the fragment's
// view model lazy (createViewModelLazy), viewModelScope and Navigation.findNavController. It hands on
// to those.
package g.i.b;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScope;

public final class d_2 {
    private d_2() {
    }

    /** The view model lazy; without a factory producer it uses the fragment's default factory. */
    public static Lazy w(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer) {
        Function0 factory = factoryProducer != null ? factoryProducer : fragment::getDefaultViewModelProviderFactory;
        return new ViewModelLazy(viewModelClass, storeProducer, factory);
    }

    public static CoroutineScope R(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static NavController D(View view) {
        return Navigation.findNavController(view);
    }
}
