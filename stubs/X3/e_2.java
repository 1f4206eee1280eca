// Stand-in for Firebase's ComponentFactory (the SDK is not available here).
package X3;

public interface e_2 {
    Object b(com.google.android.ump.internal.LoaderFactoryOrPresenter container);
}
