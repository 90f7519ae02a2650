/*
 * The backend stand-in's endpoints for settings and account (issue 17).
 */
package backend;

class SettingsApi {

    static void register(BackendServer s) {
    }
}
