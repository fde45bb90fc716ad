package buffers

import java.nio.Buffer

// Does nothing.
fun Buffer.checkBuffer() {
}
