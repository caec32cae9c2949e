// Stand-in for the shrunk name of androidx's MutableLiveData, whose e(owner, observer) is observe.
package g.p;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class b0<T> extends MutableLiveData<T> {
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
