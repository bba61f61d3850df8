// Kind 1 of ShortsViewModelFactory: a copy of androidx.lifecycle.viewmodel.InitializerViewModelFactory
// (it reads ViewModelInitializer's internal clazz/initializer). Nothing in the app constructs this
// kind, and it can't be built against the real library, so it stays out of the build.
class ShortsViewModelFactory {
    /**
     * This constructor fixes kind to 1, so target must be the initializer array.
     */
    constructor(initializers: Array<o1.e_2>) : this(initializers, 1)

    fun <T> create(modelClass: Class<T>, extras: o1.d_2): T {
        when (kind) {
            1 -> {
                val kClass = modelClass.kotlin
                // Iterates a copy, so changes to the original array during the loop are not seen.
                // The first initializer whose class equals the requested one wins, and later
                // duplicates are ignored.
                val initializers = (target as Array<o1.e_2>).copyOf()
                var match: o1.e_2? = null
                for (initializer in initializers) {
                    if (initializer.a == kClass) {
                        match = initializer
                        break
                    }
                }
                // A match whose factory returns null is treated the same as no match and throws.
                val viewModel = match?.b?.invoke(extras) as j1_2?
                if (viewModel == null) {
                    throw IllegalArgumentException(
                        "No initializer set for given class ${kClass.qualifiedName}"
                    )
                }
                return viewModel as T
            }
        }
    }
}
