/* Remote-config binding 24: the JSON list report_reasons. */
package helper

import com.google.gson.Gson
import java.lang.reflect.Type

class ReportReasonsBinding(helper: RemoteConfigHelper, gson: Gson, type: Type) : ConfigBinding(helper, "report_reasons", gson, type)
