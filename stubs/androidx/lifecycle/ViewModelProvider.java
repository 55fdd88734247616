// Stand-in for AndroidX Lifecycle ViewModelProvider: its Factory and OnRequeryFactory types.
package androidx.lifecycle;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import viewmodel.MutableCreationExtras;

public final class ViewModelProvider {
    private ViewModelProvider() {
    }

    /** Builds ViewModels; each newer create falls back to the older one. */
    public interface Factory {
        default <T extends ViewModel> T create(Class<T> modelClass) {
            throw new UnsupportedOperationException("Factory.create(Class) is not implemented");
        }

        default <T extends ViewModel> T create(Class<T> modelClass, MutableCreationExtras extras) {
            return create(modelClass);
        }

        default <T extends ViewModel> T create(KClass<T> modelClass, MutableCreationExtras extras) {
            return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
        }
    }

    /** Told when a stored ViewModel is handed out again. */
    public static class OnRequeryFactory {
        public void onRequery(ViewModel viewModel) {
        }
    }
}
