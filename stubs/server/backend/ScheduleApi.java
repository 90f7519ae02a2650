/*
 * The backend stand-in's endpoints for the teaching schedule, course detail and files (issue 6).
 */
package backend;

class ScheduleApi {

    static void register(BackendServer s) {
    }
}
