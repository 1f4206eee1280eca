package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

/**
 * A task's success listener that hands the result to a function (kind 20: the rating counters).
 */
public final class SuccessListenerWrapper implements OnSuccessListener<Object> {
    public final int kind;
    public final Function1<Object, Object> callback;

    public SuccessListenerWrapper(int kind, Function1<Object, Object> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.invoke(result);
    }
}
