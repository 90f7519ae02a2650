/*
 * The backend stand-in's endpoints for teaching materials (issue 12).
 */
package backend;

class MaterialApi {

    static void register(BackendServer s) {
    }
}
