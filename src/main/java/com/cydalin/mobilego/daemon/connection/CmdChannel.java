/*
 * Runs one command connection over a client socket. Session markers and commands go out through a
 * ChannelWriter, while a ReadThread parses the incoming stream with the shared XmlConverter and
 * tears the connection down when that stream ends. A heartbeat on a private HandlerThread ticks
 * every 8 seconds, and each message the reader sees resets its count. startConnection must run
 * first, since startSession, sendCommand and endSession do nothing while there is no writer.
 */
package com.cydalin.mobilego.daemon.connection;

import socket.ClientSocket;

import app.converter.SessionConverter;

import android.os.Handler;
import android.os.HandlerThread;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.util.AppLog;

import app.converter.XmlConverter;

import java.io.InputStream;
import java.io.OutputStream;

public class CmdChannel {
	private ClientSocket mSocket;
	/**
	 * Named after the instance hash so each channel gets its own looper thread; stopConnection
	 * quits it, which also ends the heartbeat loop.
	 */
	public HandlerThread handlerThread = new HandlerThread(hashCode() + "");
	private Handler mHandler;
	private Thread mReadThread;
	private SocketCallback mOnSocketCallback;
	private ChannelWriter mChannelWriter;
	private XmlConverter mConverter;
	public interface SocketCallback {
		// 网络异常断开会调用此方法
		public void onConnectionClosed();
	}

	public boolean isReaderAlive() {
		return (mReadThread != null) && mReadThread.isAlive();
	}
	public static void triggerHeartbeat(CmdChannel mChannel) {
		mChannel.heartbeat();
	}

	/**
	 * Silent heartbeat ticks since the last message read; ReadThread resets it, and past 10 the
	 * connection is stopped.
	 */
	public int heartCount = 0;

	public final void scheduleHeartbeat() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				triggerHeartbeat(CmdChannel.this);
			}
		}, 8000);// 到 heartbeat来了
	}

	public final void heartbeat() {
		if (mSocket != null) {
			KLog.i("mSocket =" + mSocket.mSocket.getRemoteSocketAddress()
					+ " heartCount=" + heartCount + " IsRunning()="
					+ isReaderAlive());
		}
		// If the reader is not alive when a tick runs, nothing is rescheduled and the heartbeat
		// loop ends. Otherwise, counting from 0, ticks 1 to 10 reschedule and the 11th stops the
		// connection, so about 88 seconds without a read message closes it.
		if (isReaderAlive()) {
			if (++heartCount > 10) {
				stopConnection();
			} else {
				scheduleHeartbeat();
			}
		}
	}
	public CmdChannel(CommandManager mCmdManager) {
		mConverter = new XmlConverter(mCmdManager);
		handlerThread.start();
		mHandler = new Handler(handlerThread.getLooper());
		// Scheduled before any socket exists; the first tick 8 seconds later continues the loop
		// only if startConnection has started the reader by then.
		scheduleHeartbeat();
	}
	public int endSession() {
		AppLog.info("CmdChannel:endSession");
		if (mChannelWriter != null) {
			AppLog.info("CmdChannel:endSession::write </session>");
			if (mChannelWriter.sendText("</session>\n")) {
				return 0;
			}
		}
		return -1;
	}

	public int startConnection(ClientSocket aSocket, SocketCallback callback) {
		// Stored before the null check, so the callback is kept even when this returns -1.
		mOnSocketCallback = callback;
		AppLog.debug("startConnection");
		if (aSocket == null) {
			AppLog.error("CmdChannel::startConnection, accept socket failed.");
			return -1;
		}
		try {

			mSocket = aSocket;
			AppLog.info("CmdChannel::startConnection, accept a socket");
			mSocket.setSendBufferSize(16384);
			mSocket.setReceiveBufferSize(16384);
			mChannelWriter = new ChannelWriter(mSocket.getOutputStream(),
					mConverter);
			mReadThread = new ReadThread(mSocket.getInputStream(), mConverter);
			mReadThread.start();
		} catch (Exception e) {
			AppLog.error("CmdChannel::createConnection" + e);
			return -2;
		}
		return 0;
	}

	public int startSession() {

		if (mChannelWriter != null) {
			if (mChannelWriter.sendText("<session>\n")) {
				return 0;
			}
		}
		return -1;
	}

	public void stopConnection() {
		// Only the state change is locked: the close callback takes the server's lock, which
		// DaemonServer.stop holds while it calls here.
		synchronized (this) {
			// A second call, such as the reader exiting after an explicit stop, returns here, so
			// the close callback and the thread quit run once per connection.
			if (mSocket == null) {
				return;
			}
			endSession();
			AppLog.info("CmdChannel::stopConnection");
			try {
				if (mSocket != null) {
					mSocket.close();
				}
			} catch (Exception e) {
			}
			mSocket = null;
			mReadThread = null;
			mChannelWriter = null;
		}
		if (mOnSocketCallback != null) {
			mOnSocketCallback.onConnectionClosed();
		}
		handlerThread.quit();
	}
	public void sendCommand(ActionRequest cmd) {
		if (mChannelWriter != null) {
			mChannelWriter.writeCommand(cmd);
		}
	}
	public static class ChannelWriter {

		private OutputStream mOut;
		private XmlConverter mConverter;

		public ChannelWriter(OutputStream aOut, XmlConverter converter) {
			mOut = aOut;
			mConverter = converter;
		}

		/**
		 * Both writers are synchronized on the ChannelWriter so text and command XML never
		 * interleave on the stream; text is encoded with the platform default charset.
		 */
		public synchronized boolean sendText(String text) {
			AppLog.debug("text:" + text);
			if (text == null || text.length() == 0) {
				return false;
			}
			try {
				mOut.write(text.getBytes());
				mOut.flush();
				return true;
			} catch (Exception e) {
				AppLog.error("Send Exception: " + e.toString());
				return false;
			}
		}

		public synchronized void writeCommand(ActionRequest request) {
			if (request != null) {
				AppLog.debug("cmd:" + request.getType());
			}
			mConverter.toXML(request, mOut);
		}
	}

	public class ReadThread extends Thread {

		private InputStream mIn;
		private XmlConverter mConverter;

		public ReadThread(InputStream aIn, XmlConverter converter) {
			mIn = aIn;
			mConverter = converter;
		}

		/**
		 * Blocks in fromXML for the life of the connection; once it returns or throws,
		 * stopConnection closes the socket and fires the callback.
		 */
		public void run() {
			try {
				mConverter.fromXML(mIn, new SessionConverter.ReadListener() {
					@Override
					public void onRead(String message) {
						KLog.i("onRead " + message);
						heartCount = 0;
					}
				});
			} catch (Exception e) {
				AppLog.error("CmdChannelReader" + e);
			}
			AppLog.info("CmdChannel::ReadThread thread exit.");
			stopConnection();
		}
	}
}
