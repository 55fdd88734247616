/* Remote-config binding 12: the JSON list supported_languages. */
package helper

import com.google.gson.Gson
import java.lang.reflect.Type

class SupportedLanguagesBinding(helper: RemoteConfigHelper, gson: Gson, type: Type) : ConfigBinding(helper, "supported_languages", gson, type)
