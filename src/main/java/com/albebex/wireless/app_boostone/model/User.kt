package com.albebex.wireless.app_boostone.model

import android.os.Parcel
import android.os.Parcelable

import creators.UserCreator

import com.albebex.wireless.boostone.model.challenges.Challenge
import com.albebex.wireless.boostone.model.challenges.Link

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val _internalId: Int = 0,

    val id: String,

    val profile: BoostProfile?,

    val challenges: List<Challenge>,

    val links: List<Link>?,

    val timestamp: Long = System.currentTimeMillis()
) : Parcelable {

    // Escreve os campos no Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_internalId)  // internalId
        parcel.writeString(id)        // id

        // Escreve o perfil, indicando se não é nulo
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile.writeToParcel(parcel, flags)
        }

        // Escreve lista de desafios (challenges)
        parcel.writeInt(challenges.size)
        challenges.forEach { it.writeToParcel(parcel, flags) }

        // Escreve lista de links, indicando se não é nula
        if (links != null) {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            links.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeLong(timestamp) // timestamp
    }

    // Necessário para Parcelable, descreve os conteúdos especiais (neste caso nenhum)
    override fun describeContents(): Int = 0

    // Sobrescreve equals; o timestamp do outro objeto só o torna diferente
    // se for posterior em 60 segundos ou mais
    override fun equals(other: Any?): Boolean {
        if (this === other) return true // mesma referência
        if (javaClass != other?.javaClass) return false
        other as User

        if (id != other.id) return false
        if (profile != other.profile) return false
        if (challenges != other.challenges) return false

        if (links != other.links) return false
        return timestamp + 60_000 > other.timestamp
    }

    // Sobrescreve hashCode baseado nos campos principais
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (profile?.hashCode() ?: 0)
        result = 31 * result + challenges.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = UserCreator()
    }
}
