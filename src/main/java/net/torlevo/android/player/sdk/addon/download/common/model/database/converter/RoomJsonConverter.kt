/*
 * Gives Room type converters a generic base that stores an object of the given class as a JSON
 * string column and decodes it back.
 */
package net.torlevo.android.player.sdk.addon.download.common.model.database.converter

import androidx.room.TypeConverter
import net.torlevo.android.player.sdk.foundation.json.decodeJson
import net.torlevo.android.player.sdk.foundation.json.toJson

/**
 * Room的json转换器
 *
 * @see TypeConverter
 */
internal abstract class RoomJsonConverter<T : Any>(private val clazz: Class<T>) {

    @TypeConverter
    fun deserialize(string: String): T {
        // A string that decodes to null throws here instead of yielding a null field.
        return decodeJson(string, clazz)!!
    }

    @TypeConverter
    fun serialize(obj: T): String {
        return toJson(obj)
    }

}
