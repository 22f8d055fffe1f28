/*
 * Maps the field names found in the server's validation errors to profile fields.
 */
package mz.fielderror

/** The profile fields the server names in its validation errors, by their [type] (the JSON field name). */
enum class ProfileField(val type: String) {
    NAME("name"),
    EMAIL("email"),
    CPF("cpf_cnpj"),
    BIRTH_DATE("birth_date"),
    CELLPHONE("cell_phone"),
    CELLPHONE_AREA_CODE("cell_phone_area_code"),
    PASSWORD("password");

    companion object {
        /**
         * Returns the first field whose type equals the name; a null or unknown name gives null.
         */
        @JvmStatic
        fun of(type: String?): ProfileField? = values().firstOrNull { it.type == type }
    }
}
