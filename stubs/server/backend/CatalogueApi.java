package backend;

class CatalogueApi {

    static void register(BackendServer s) {
    }
}
