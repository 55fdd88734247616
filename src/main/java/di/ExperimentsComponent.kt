/* Entry point through which code outside injection reaches the app's experiments manager. */
package di

interface ExperimentsComponent {
    interface ExperimentsEntryPoint {
        fun experimentsManager(): ExperimentsManager
    }
}
