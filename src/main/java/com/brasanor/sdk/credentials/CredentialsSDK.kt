/*
 * Exposes string values supplied by the native library labs_cred_lib through JNI. The library
 * loads in the object initializer on first access, before any external function can run. If
 * loading fails, that first access throws.
 */
package com.brasanor.sdk.credentials

object CredentialsSDK {
    init {
        System.loadLibrary("labs_cred_lib")
    }

    external fun getBear(): String
    external fun getOctopus(): String
    external fun getSheep(): String
    external fun getWalrus(): String
    external fun getBison(): String
    external fun getPanther(): String
    external fun getTapir(): String
    external fun getHare(): String
    external fun getPorcupine(): String
    external fun getBasilisk(): String
    external fun getFrog(): String
    external fun getArgali(): String
    external fun getPrairieDog(): String
    external fun getJerboa(): String
    external fun getWombat(): String
}
