/*
 * Remote-config binding 24: copies the JSON list report_reasons into preferences.
 */
package helper

import com.google.gson.Gson
import java.lang.reflect.Type

class TwentyFourthBinding(helper: RemoteConfigHelper, gson: Gson, type: Type) : ConfigBinding(helper, "report_reasons", gson, type)
