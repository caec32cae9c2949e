// Stand-in for the shrunk name of androidx's lifecycleScope: a(owner) is the owner's lifecycleScope and
// i(block) is launchWhenStarted(block). It hands on to lifecycle-runtime-ktx.
package g.p;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

public final class s {
    private final LifecycleCoroutineScope scope;

    private s(LifecycleCoroutineScope scope) {
        this.scope = scope;
    }

    public static s a(LifecycleOwner owner) {
        return new s(LifecycleOwnerKt.getLifecycleScope(owner));
    }

    public Job i(Function2 block) {
        return scope.launchWhenStarted(block);
    }
}
