package unnamed;

/**
 * Stand-in for the upload scheduler of the Play services measurement engine. There is no upload
 * endpoint here: starting an upload only logs it.
 */
public final class UploadService {
    private final Network network = new Network();

    public Network getNetwork() {
        return network;
    }

    public void startUpload() {
        network.logger.info("Upload requested; no upload endpoint is configured");
    }
}
