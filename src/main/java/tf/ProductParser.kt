package tf

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.qualaro.model.Product

object ProductParser {
    /** The product in the JSON, or null when the JSON is not a product. */
    fun parse(json: String): Product? = try {
        Gson().fromJson(json, Product::class.java)
    } catch (e: JsonParseException) {
        null
    }
}
