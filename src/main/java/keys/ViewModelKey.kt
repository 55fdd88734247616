/* The creation-extras key under which a ViewModel's store key is passed to its factory. */
package keys

import viewmodel.CreationExtras

object ViewModelKey : CreationExtras.Key<String>
