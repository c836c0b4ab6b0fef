package k.a.a.a.a.w.model

import android.os.Parcel
import android.os.Parcelable

import jp.co.brimeren.woman.topics.profile.model.Relationship

/**
 * Requirements for different [Relationship]s.
 *
 * @param relationship Relationship to this requirement
 * @param mandatory Whether this profile is mandatory or not
 * @param dependsOn The other [Relationship] this requirement depends on, if any
 *
 */
data class ProfileRequirement(
        val relationship: Relationship,
        val mandatory: Boolean,
        val dependsOn: Relationship? = null
) : Parcelable {
    /**
     * Always returns 0 (zero).
     *
     * @return 0 (zero)
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly: name, mandatory flag, presence
     * flag, then dependsOn.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(relationship.name)
        parcel.writeInt(if (mandatory) 1 else 0)
        // An int flag marks whether dependsOn is present, so a null value writes no string at all.
        if (dependsOn != null) {
            parcel.writeInt(1)
            parcel.writeString(dependsOn.name)
        } else {
            parcel.writeInt(0)
        }
    }

    class ProfileRequirementCreator : Parcelable.Creator<ProfileRequirement?> {
        /**
         * valueOf throws if the stored name matches no Relationship constant, and !! throws on a
         * null string.
         */
        override fun createFromParcel(source: Parcel): ProfileRequirement {
            return ProfileRequirement(
                    Relationship.valueOf(source.readString()!!),
                    source.readInt() != 0,
                    if (source.readInt() != 0) Relationship.valueOf(source.readString()!!) else null)
        }

        /**
         * The slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<ProfileRequirement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileRequirement?> = ProfileRequirementCreator()
    }
}
