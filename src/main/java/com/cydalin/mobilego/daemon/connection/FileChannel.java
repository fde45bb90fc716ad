/*
 * Moves raw file bytes over a dedicated data socket: acceptConnection waits for one client on a
 * lazily created server socket, then readFile, readFileStream and upLoadBytes push bytes to it
 * while writeFile and writeUriFile pull bytes from it into local storage. Each transfer sets a bit
 * in stateFlags and loops while that bit stays set, so stopRead or stopWrite can cancel it by
 * clearing the bit and setting a matching cancel bit. Socket timeouts inside a transfer are
 * retried rather than treated as failure. The read and write transfers put currentState back to
 * none when they finish, and close drops both sockets and all state.
 */
package com.cydalin.mobilego.daemon.connection;

import socket.ClientSocket;
import socket.ServerSocketWrapper;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.cydalin.mobilego.daemon.util.AppLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class FileChannel {
	/**
	 * Each constant's code is a distinct bit, so codes can be OR-ed together in stateFlags; read
	 * (0x04) plus write (0x20), for example, gives 0x24.
	 */
	public enum FState {
		none(0x00), waitAccept(0x01), connected(0x02), read(0x04), readCancel(0x08), upload(0x10), write(0x20), writeCancel(
				0x40);
		private int code;

		private FState(int c) {
			code = c;
		}
		public void add(FState s) {
			code = code | s.code;
		}
		public boolean isExist(FState code2) {
			return ((code & code2.code) == code2.code);
		}
		public void remove(FState s) {
			if (isExist(s)) {
				code = code ^ s.code;
			}
		}
	}

	private ClientSocket client;
	private ServerSocketWrapper serverSocket;
	private String curReadFile;
	private String curWriteFile;
	private int port;
	/**
	 * Connection progress: none, then waitAccept during accept, then connected after it; readFile,
	 * readFileStream, writeFile and writeUriFile set it back to none when done.
	 */
	private FState currentState;
	/**
	 * Bit set of active transfers and pending cancels, built from FState codes.
	 */
	private int stateFlags;
	private final static int S_SOCKET_TIMEOUT = 2000;
	private final static int S_SERVER_TIMEOUT = 10000;

	/**
	 * Discards incoming bytes 10240 at a time until the stream ends or a read throws; after
	 * acceptConnection, a read that waits 2 seconds with no data throws a timeout, which ends the
	 * drain.
	 */
	public final void clearStream() {
		AppLog.info("FileChannel:ClearStream start.");
		try {
			int ret = 0;
			DataInputStream dos = new DataInputStream(client
					.getInputStream());
			byte[] buffer = new byte[10240];

			// drain the stream until it ends or a read fails
			do {
				ret = dos.read(buffer);
				AppLog.info("FileChannel:ClearStream " + "ret:" + String.valueOf(ret));
			} while (ret > 0);
		} catch (Exception e) {
		}
		AppLog.info("FileChannel:ClearStream end.");
	}

	public FileChannel(int aPort) {
		port = aPort;
		currentState = FState.none;
	}

	public void closeClient() {
		if (client != null) {
			try {
				client.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		client = null;
	}

	public void close() {
		if (client != null) {
			client.disconnect();
			client = null;
		}
		if (serverSocket != null) {
			serverSocket.shutdown();
			serverSocket = null;
		}

		curReadFile = null;
		curWriteFile = null;
		currentState = FState.none;
		stateFlags = 0;
	}

	public String getCurReadFile() {
		return curReadFile;
	}

	public String getCurWriteFile() {
		return curWriteFile;
	}

	public void initServerSocket() throws IOException {
		if (serverSocket == null) {
			AppLog.debug(" init new ServerSocket on " + port);
			serverSocket = new ServerSocketWrapper(port);
			// Accept gives up after 10 seconds, which acceptConnection reports as an exception.
			serverSocket.setSoTimeout(S_SERVER_TIMEOUT);
		}
	}

	public boolean isReadingOrUploading() {
		return (hasFlag(FState.read) || hasFlag(FState.upload));
	}

	public boolean isWriting() {
		return hasFlag(FState.write);
	}

	private void addFlag(FState s) {
		stateFlags = stateFlags | s.code;
	}

	private boolean hasFlag(FState s) {
		return ((stateFlags & s.code) == s.code);
	}

	private void removeFlag(FState s) {
		// Clearing with AND-NOT does nothing when the bit is already clear; removing write from
		// 0x24, for example, gives 0x04.
		stateFlags = stateFlags & ~s.code;
	}

	/**
	 * 
	 * @param path
	 *            文件路径名
	 * @param aSendSize
	 *            要发送的大小
	 * @return 已经发送的字节数
	 * @throws IOException
	 */
	public long readFile(String path, long aSendSize) throws IOException {
		AppLog.info("FileChannel:readFile");
		long sendSize = 0;

		try {
			File f = new File(path);
			// A missing file or a size of zero or less sends nothing and returns 0, though the
			// finally block still resets the flags and state.
			if (f.exists() && aSendSize > 0) {
				curReadFile = path;
				addFlag(FState.read);
				FileInputStream fin = new FileInputStream(f);
				DataOutputStream dos = new DataOutputStream(client
						.getOutputStream());
				byte[] buffer = new byte[10240];

				int ret = 0;
				while (hasFlag(FState.read)) {
					try {
						ret = fin.read(buffer);
					} catch (Exception e) {
						AppLog.error("FileChannel:readFile, read file exception: "
								+ e.toString());
						ret = -1;
					}
					if (ret <= 0) {
						break;
					}
					boolean ok = false;
					// A write that times out is retried for as long as the read flag is set; any
					// other error, or a cancel, leaves ok false and ends the transfer.
					while (hasFlag(FState.read)) {
						try {
							dos.write(buffer, 0, ret);
							ok = true;
						} catch (SocketTimeoutException e) {
							AppLog.error("FileChannel:readFile, write socket exception: "
									+ e.toString());
							continue;
						} catch (Exception e) {
							AppLog.error("FileChannel:readFile, write socket exception: "
									+ e.toString());
							break;
						}
						break;
					}

					if (!ok) {
						break;
					}

					sendSize = sendSize + ret;
					// Each chunk is sent whole, so the count can pass the requested size: asking
					// for 15000 bytes of a 30000-byte file sends two 10240-byte chunks and returns
					// 20480.
					if (sendSize >= aSendSize) {
						AppLog.info("FileChannel:readFile succeeded!");
						break;
					}
				}
				fin.close();
				dos.flush();
				dos.close();
			}
		} finally {
			// Runs on success, failure and cancel alike, so a later stopRead finds no read bit and
			// does nothing.
			curReadFile = null;
			removeFlag(FState.read);
			removeFlag(FState.readCancel);
			AppLog.info("FileChannel:readFile end");
			currentState = FState.none;
		}

		return sendSize;
	}

	/**
	 * Same send loop as readFile but over a stream the caller opened; this method closes it on the
	 * normal path, and any exception is logged and the bytes sent so far are returned.
	 */
	public long readFileStream(String path, FileInputStream fin, long aSendSize) {
		long sendSize = 0;
		try {
			curReadFile = path;
			addFlag(FState.read);
			DataOutputStream dos = new DataOutputStream(client
					.getOutputStream());
			byte[] buffer = new byte[10240];

			int ret = 0;
			while (hasFlag(FState.read)) {
				try {
					ret = fin.read(buffer);
				} catch (Exception e) {
					AppLog.error("FileChannel:readFile, read file exception: "
							+ e.toString());
					ret = -1;
				}
				if (ret <= 0) {
					break;
				}
				boolean ok = false;
				while (hasFlag(FState.read)) {
					try {
						dos.write(buffer, 0, ret);
						ok = true;
					} catch (SocketTimeoutException e) {
						AppLog.error("FileChannel:readFile, write socket exception: "
								+ e.toString());
						continue;
					} catch (Exception e) {
						AppLog.error("FileChannel:readFile, write socket exception: "
								+ e.toString());
						break;
					}
					break;
				}

				if (!ok) {
					break;
				}

				sendSize = sendSize + ret;
				if (sendSize >= aSendSize) {
					AppLog.info("FileChannel:readFile succeeded!");
					break;
				}
			}
			dos.flush();
			dos.close();
			fin.close();

		} catch (Exception e) {
			AppLog.info("FileChannel:readFile:error" + e);
		} finally {
			curReadFile = null;
			removeFlag(FState.read);
			removeFlag(FState.readCancel);
			currentState = FState.none;
			AppLog.info("FileChannel:readFile end");
		}
		return sendSize;
	}

	public void acceptConnection() throws IOException {
		// Rejects a second accept while one is pending; a connected or idle channel may accept
		// again, and a successful accept replaces client.
		if (currentState == FState.waitAccept) {
			throw new IOException("FileChannel is wait accept");
		}
		initServerSocket();
		try {
			currentState = FState.waitAccept;
			AppLog.debug("begin to accept");
			client = serverSocket.accept();

			// Reads and writes on the accepted socket time out after 2 seconds, and the transfer
			// loops catch and retry those timeouts.
			client.setSoTimeout(S_SOCKET_TIMEOUT);
			client.setSendBufferSize(24576);
			client.setReceiveBufferSize(24576);

			currentState = FState.connected;

			AppLog.debug("acceptConnection acccept socket");
			AppLog.debug("FileChannel.init Ok");
		} catch (Exception e) {
			// An accept timeout or failure returns the channel to none so a later call is not
			// rejected as still waiting.
			currentState = FState.none;
			AppLog.error("FileChannel.init" + e);
			AppLog.error("acceptConnection acccept socket, exception: "
					+ e.toString());

			throw e;
		}
	}

	public void stopRead() {
		AppLog.info("FileChannel:stopRead");
		// Only a running read gets a cancel bit; the loop in readFile or readFileStream sees the
		// read bit gone at its next check.
		if (hasFlag(FState.read)) {
			removeFlag(FState.read);
			addFlag(FState.readCancel);
		}
	}

	public void stopWrite() {
		AppLog.info("FileChannel:stopWrite");
		if (hasFlag(FState.write)) {
			removeFlag(FState.write);
			addFlag(FState.writeCancel);
		}
	}

	public long upLoadBytes(byte[] b) throws IOException {
		AppLog.info("FileChannel:upLoadBytes");
		int sendSize = 0;
		try {
			// An empty array skips the write and returns 0; a write that times out is retried,
			// while other IO errors propagate after the upload bit is cleared.
			if (b.length > 0) {
				addFlag(FState.upload);
				OutputStream dos = client.getOutputStream();

				while (hasFlag(FState.upload)) {
					try {
						dos.write(b, 0, b.length);
						dos.flush();
					} catch (SocketTimeoutException e) {
						AppLog.error("upLoad:" + e);
						continue;
					}
					break;
				}
			}
			sendSize = b.length;
		} finally {
			removeFlag(FState.upload);
			AppLog.error("FileChannel:upLoadBytes end");
		}

		return sendSize;
	}

	public long writeUriFile(Context context, String aUri, long aReceiveSize) {
		ParcelFileDescriptor pfd = null;
		long sendSize = 0;
		Uri uri = Uri.parse(aUri);
		try {
			try {
				// Opened in write mode through the content resolver; if this fails, pfd stays null
				// and the close in the finally block throws and is ignored.
				pfd = context.getContentResolver().openFileDescriptor(uri, "w");
				FileOutputStream fout = new FileOutputStream(pfd
						.getFileDescriptor());
				curWriteFile = aUri;
				addFlag(FState.write);
				DataInputStream is = new DataInputStream(client
						.getInputStream());

				byte[] buffer = new byte[10240];
				int ret = -1;
				// Runs until end of stream, a socket or file error, or a cancel.
				while (hasFlag(FState.write)) {

					while (true) {
						// Reset on each pass so a cancel or a non-timeout read error leaves -1 and
						// is handled as end of stream; only timeouts loop back to read again.
						ret = -1;
						if (!hasFlag(FState.write)) {
							AppLog.info("FileChannel:writeFile, write cancel");
							break;
						}
						try {
							ret = is.read(buffer);
						} catch (SocketTimeoutException e) {
							AppLog.error("FileChannel:writeFile, read socket exception: "
									+ e.toString());
							continue;
						} catch (Exception e) {
							AppLog.error("FileChannel:writeFile, read socket exception: "
									+ e.toString());
							break;
						}
						break;
					}
					if (ret == 0) {
						AppLog
								.info("FileChannel:writeFile, read socket, ret: 0");
						continue;
					}
					if (ret < 0) {
						AppLog
								.info("FileChannel:writeFile, read socekt: reach end");
						break;
					}

					try {
						fout.write(buffer, 0, ret);
						fout.flush();
					} catch (Exception e) {
						AppLog
								.error("FileChannel:writeFile, file write exception: "
										+ e.toString());
						break;
					}

					sendSize = sendSize + ret;
				}
				is.close();
				fout.close();
			} catch (Exception ex) {
				AppLog.error("FileChannel:writeFile, exception:" + ex.toString());
			} finally {
				// A cancelled transfer deletes the partly written content entry.
				if (hasFlag(FState.writeCancel)) {
					try {
						context.getContentResolver().delete(uri, null, null);
					} catch (Exception e) {
					}
					removeFlag(FState.writeCancel);
				}
				try {
					pfd.close();
				} catch (Exception e) {
				}
			}
		} finally {
			removeFlag(FState.write);
			curWriteFile = null;
			currentState = FState.none;
			AppLog.info("FileChannel:writeFile end");
		}
		return sendSize;
	}

	public long writeFile(String path, long aReceiveSize) {
		AppLog.info("FileChannel:writeFile, path: " + path + "Size: "
				+ String.valueOf(aReceiveSize));
		File f = null;
		long sendSize = 0;

		try {
			try {
				// A size of zero or less creates no file and, since 0 is not below it, skips the
				// drain below.
				if (aReceiveSize <= 0) {
					AppLog.error("FileChannel:writeFile, file length is zero");
				} else {
					curWriteFile = path;
					addFlag(FState.write);
					f = new File(path);
					DataInputStream is = new DataInputStream(client
							.getInputStream());

					FileOutputStream fout = new FileOutputStream(f);

					byte[] buffer = new byte[10240];
					int ret = -1;
					while (hasFlag(FState.write)) {

						while (true) {
							ret = -1;
							if (!hasFlag(FState.write)) {
								AppLog.info("FileChannel:writeFile, write cancel");
								break;
							}
							try {
								ret = is.read(buffer);
							} catch (SocketTimeoutException e) {
								AppLog
										.error("FileChannel:writeFile, read socket exception: "
												+ e.toString());
								continue;
							} catch (Exception e) {
								AppLog
										.error("FileChannel:writeFile, read socket exception: "
												+ e.toString());
								break;
							}
							break;
						}
						if (ret == 0) {
							AppLog
									.info("FileChannel:writeFile, read socket, ret: 0");
							continue;
						}
						if (ret < 0) {
							AppLog
									.info("FileChannel:writeFile, read socekt: reach end");
							break;
						}

						try {
							fout.write(buffer, 0, ret);
							fout.flush();
						} catch (Exception e) {
							AppLog
									.error("FileChannel:writeFile, file write exception: "
											+ e.toString());
							break;
						}

						sendSize = sendSize + ret;
						// Stops once the expected size is reached; for 25000 bytes, reads of
						// 10240, 10240 and 4520 end the loop with sendSize 25000.
						if (sendSize >= aReceiveSize) {
							AppLog.info("FileChannel:writeFile succeeded!");
							break;
						}
					}
					fout.close();
					is.close();
				}
			} catch (Exception ex) {
				AppLog.error("FileChannel:writeFile, exception:"
						+ ex.toString());
			} finally {
				if (hasFlag(FState.writeCancel)) {
					if ((f != null) && (f.exists())) {
						f.delete();
					}
					removeFlag(FState.writeCancel);
				}
				// When fewer bytes arrived than announced, whatever the sender still has in flight
				// is read and discarded so it does not linger on the socket.
				if (sendSize < aReceiveSize) {
					clearStream();
				}
			}
		} finally {
			removeFlag(FState.write);
			curWriteFile = null;
			currentState = FState.none;
			AppLog.info("FileChannel:writeFile end");
		}
		return sendSize;
	}

}
