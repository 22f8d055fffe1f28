/*
 * Keeps the open mini-app sessions in a process-wide concurrent map keyed by a random UUID.
 * createSession registers a session and returns its id, the lookups find it by id, and destroy
 * removes it. A session's permissions come from its config's readScopes and are empty until a
 * config is set. The check objects all reduce to one test: whether the service name is in that
 * list.
 */
package mz.session

import com.brasanor.pmob.megazord.frameworks.miniapp.model.Miniapp
import com.brasanor.pmob.megazord.frameworks.miniapp.storage.MiniappSessionNotFound
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** One opened mini-app: its slug, the path its link named, and its configuration once the server gave it. */
class MiniappSession(val id: String, val slug: String, val deepLink: String) {
    /**
     * Volatile: a config set on one thread is seen by readers on other threads.
     */
    @Volatile
    var config: Miniapp.Config? = null

    @Volatile
    var active: Boolean = true
        private set

    /** The services the mini-app may call (its read scopes). */
    val permissions: List<String>
        get() = config?.readScopes.orEmpty()

    fun session(): MiniappSession = this

    fun slug(): String = slug

    fun config(): Miniapp.Config? = config

    /**
     * permissions(), services() and enabledServices all read the same readScopes list each time
     * they are called.
     */
    fun permissions(): List<String> = permissions

    fun services(): List<String> = permissions

    val enabledServices: List<String>
        get() = permissions

    /** The mini-app this session runs (its slug). */
    fun miniappId(): String = slug

    /**
     * Only changes the flag; the session stays in the registry until destroy removes it.
     */
    fun setActive(active: Boolean) {
        this.active = active
    }
}

/** The opened mini-apps, by session id. */
object SessionRegistry {
    private val sessions = ConcurrentHashMap<String, MiniappSession>()

    @JvmStatic
    fun createSession(slug: String, deepLink: String): String {
        // A fresh random UUID on every call, so opening the same slug twice gives two separate
        // sessions.
        val id = UUID.randomUUID().toString()
        sessions[id] = MiniappSession(id, slug, deepLink)
        return id
    }

    /**
     * Returns null for an unknown id, where getSession and its aliases throw instead.
     */
    @JvmStatic
    fun findSession(id: String): MiniappSession? = sessions[id]

    /** The session, or [MiniappSessionNotFound] when it was closed or never opened. */
    @JvmStatic
    fun getSession(id: String): MiniappSession = sessions[id] ?: throw MiniappSessionNotFound.instance

    @JvmStatic
    fun find(id: String): MiniappSession = getSession(id)

    @JvmStatic
    fun session(id: String): MiniappSession = getSession(id)

    @JvmStatic
    fun destroy(id: String) {
        // Removing an unknown id does nothing.
        sessions.remove(id)
    }
}

/** Whether a mini-app session grants a service. */
object ServiceChecks {
    @JvmStatic
    fun matches(session: MiniappSession, serviceName: String): Boolean = hasPermission(session.permissions, serviceName)

    /**
     * An exact, case-sensitive match; a null list allows nothing.
     */
    @JvmStatic
    fun hasPermission(permissions: List<String>?, serviceName: String): Boolean = permissions.orEmpty().contains(serviceName)
}

/** The same checks, as the other services name them. */
object ServiceAuthorizer {
    @JvmStatic
    fun isAllowed(services: List<String>?, serviceName: String): Boolean = ServiceChecks.hasPermission(services, serviceName)
}

object SessionChecks {
    @JvmStatic
    fun containsPermission(permissions: List<String>?, permission: String): Boolean =
        ServiceChecks.hasPermission(permissions, permission)
}

object SessionPolicy {
    @JvmStatic
    fun isEnabled(services: List<String>?, serviceName: String): Boolean = ServiceChecks.hasPermission(services, serviceName)
}

/** What a mini-app's configuration allows: the services of its read scopes, and the signed-in user's token (jwt). */
object ConfigChecks {
    @JvmStatic
    fun supports(config: Miniapp.Config?, serviceName: String): Boolean =
        ServiceChecks.hasPermission(config?.readScopes, serviceName)

    /**
     * True only for a jwt that is neither null nor empty.
     */
    @JvmStatic
    fun hasCredentials(config: Miniapp.Config?): Boolean = !config?.jwt.isNullOrEmpty()
}
