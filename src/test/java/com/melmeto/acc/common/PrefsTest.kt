/*
 * Checks that the app's preference objects return what was set and notify their observers, that
 * the login session keeps its uuid across logout, and that EncryptedPrefs writes only cipher text.
 * In the observer tests the value is set first and the observer registered after, so the first
 * recorded value is the current one. Robolectric has no AndroidKeyStore provider, so the file adds
 * one. TestKeyStoreProvider maps the key store and AES key generator to MemoryKeyStore and
 * MemoryAesKeyGenerator. These two share one static map, so a key generated under an alias is the
 * one the key store later returns for that alias.
 */
package com.melmeto.acc.common

import android.app.Application
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKey
import app.session.LoginSession
import com.melmeto.acc.api.data.response.UserInfo
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.data.prefs.assertPrivacyAgreed
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.EncryptedPrefs
import com.melmeto.acc.common.utils.util.MessageDigestUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/** The prefs objects keep what was set and tell their observers; the session keeps its uuid. */
@RunWith(RobolectricTestRunner::class)
class PrefsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun appPrefsKeepValuesAndTellObservers() {
        AppPrefs.agreePrivacyPolicy = false
        val privacy = mutableListOf<Boolean>()
        // Registering reports the current value at once, which gives the leading false.
        AppPrefs.observePrivacy { privacy.add(it) }
        // assertPrivacyAgreed returns false while the flag is off.
        assertFalse(assertPrivacyAgreed(Assertion))
        AppPrefs.agreePrivacyPolicy = true
        assertEquals(listOf(false, true), privacy)
        assertTrue(AppPrefs.agreePrivacyPolicy())
        assertTrue(assertPrivacyAgreed(Assertion))

        AppPrefs.setLoginPolicyAgreed(false)
        val login = mutableListOf<Boolean>()
        val listener: (Boolean) -> Unit = { login.add(it) }
        AppPrefs.observeLoginPolicy(listener)
        AppPrefs.setLoginPolicyAgreed(true)
        assertTrue(AppPrefs.loginPolicyAgreed)
        // After stopObservingLoginPolicy the false written below is not recorded, so the list
        // stays at two values.
        AppPrefs.stopObservingLoginPolicy(listener)
        AppPrefs.loginPolicyAgreed = false
        assertEquals(listOf(false, true), login)

        // setQqKey and qqKey2 read and write the same stored value.
        AppPrefs.setQqKey("group-key")
        assertEquals("group-key", AppPrefs.qqKey2)
        AppPrefs.setShouldShowAppraiseTips(false)
        assertFalse(AppPrefs.getShouldShowAppraiseTips())
    }

    @Test
    fun acceleratePrefKeepsModeAndSuggestion() = runBlocking {
        AcceleratePref.accelerateMode = AccelerateMode.SuperSpeed
        assertEquals(AccelerateMode.SuperSpeed, AcceleratePref.mode())
        // modeFlow's first value is the current mode; it does not wait for a change.
        assertEquals(AccelerateMode.SuperSpeed, AcceleratePref.modeFlow().first())
        AcceleratePref.accelerateMode = AccelerateMode.Smart
        // accelerateFlow gives the newer mode, Smart.
        assertEquals(AccelerateMode.Smart, AcceleratePref.accelerateFlow().first())

        AcceleratePref.setShowSuggest(false)
        // setShowSuggest drives isOccupiedHintEnabled both ways.
        assertFalse(AcceleratePref.isOccupiedHintEnabled)
        AcceleratePref.setShowSuggest(true)
        assertTrue(AcceleratePref.isOccupiedHintEnabled)
    }

    @Test
    fun accountPrefKeepsUserInfoUntilCleared() = runBlocking {
        // The UserInfo fields are positional; only equality and isSVip are checked below.
        val user = UserInfo("nick", 7, 1, listOf("2030-01-01"), true, "138****0000", 4, 0L, "sms")
        AccountPref.setUserInfo(user)
        // The session login is what makes isLoggedIn true.
        LoginSession.login("token-1", "7")
        assertEquals(user, AccountPref.userInfo())
        assertEquals(user, AccountPref.userInfoFlow().first())
        assertTrue(AccountPref.isLoggedIn)
        assertTrue(AccountPref.account().value!!.isSVip)

        // clear empties the user info, the account flow and the session token together.
        AccountPref.clear()
        assertNull(AccountPref.getUserInfo())
        assertNull(AccountPref.accountFlow().first())
        assertFalse(AccountPref.isLoggedIn())
        assertNull(LoginSession.getToken2())
    }

    @Test
    fun loginSessionKeepsItsUuidAcrossLogout() {
        // With the uuid cleared, the next read has to produce one, as the non-null check shows.
        LoginSession.setUuid(null)
        val hashed = LoginSession.getHashedUuid()
        val uuid = LoginSession.getUuid2()
        assertNotNull(uuid)
        // The hashed uuid equals substring(0, 32) of the md5 of the uuid.
        assertEquals(MessageDigestUtils.md5(uuid!!).substring(0, 32), hashed)
        LoginSession.login("t", "u")
        LoginSession.logout()
        // Logout leaves both the uuid and its hash unchanged.
        assertEquals(uuid, LoginSession.getUuid2())
        assertEquals(hashed, LoginSession.getHashedUuid())
    }

    @Test
    fun encryptedPrefsStoreOnlyCipherText() {
        // Adds the in-memory provider once per process; later tests find it and skip the add.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestKeyStoreProvider())
        val masterKey = MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val prefs = EncryptedPrefs("secure_test", masterKey)
        // commit writes synchronously, so the raw file can be read right after.
        prefs.edit().putString("token", "secret-value").commit()
        assertEquals("secret-value", prefs.getString("token", null))
        assertEquals("secure_test", prefs.getName())
        // Reading the same file as plain SharedPreferences shows neither the key name nor the
        // value in clear.
        val raw = app.getSharedPreferences("secure_test", Context.MODE_PRIVATE).all
        assertFalse(raw.containsKey("token"))
        assertFalse(raw.values.contains("secret-value"))
    }

    /** The "AndroidKeyStore" the app's code asks for, which Robolectric lacks: AES keys in memory. */
    class TestKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory keystore for tests") {
        init {
            // A Provider maps each service type and algorithm to a class name, which the JCA
            // instantiates on request.
            put("KeyStore.AndroidKeyStore", MemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", MemoryAesKeyGenerator::class.java.name)
        }
    }

    /**
     * Holds key entries only; certificate queries return null or false, and store and load do
     * nothing.
     */
    class MemoryKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}

        companion object {
            /**
             * Static, so the key generator and every MemoryKeyStore instance share one map, which
             * lasts across tests.
             */
            val keys = HashMap<String, Key>()
        }
    }

    class MemoryAesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Expects the KeyGenParameterSpec that MasterKey passes; any other spec type fails
            // this cast.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey {
            val spec = spec!!
            // The AES key comes from SunJCE at the spec's size and is stored under the spec's
            // alias, so the key store can return it.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec.keySize) }.generateKey()
            MemoryKeyStore.keys[spec.keystoreAlias] = key
            return key
        }
    }
}
