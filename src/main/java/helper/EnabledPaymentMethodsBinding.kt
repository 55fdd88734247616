/* Remote-config binding 7: the JSON list enabled_payment_methods. */
package helper

import com.google.gson.Gson
import java.lang.reflect.Type

class EnabledPaymentMethodsBinding(helper: RemoteConfigHelper, gson: Gson, type: Type) : ConfigBinding(helper, "enabled_payment_methods", gson, type)
