/*
 * The backend stand-in's endpoints for appointments (issue 18).
 */
package backend;

class AppointmentApi {

    static void register(BackendServer s) {
    }
}
