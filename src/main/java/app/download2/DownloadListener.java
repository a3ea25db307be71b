/*
 * Declares the callbacks for one DownloadTask: task start, and task end with an end cause and the
 * underlying exception; breakpoint info being ready or a resume failing; received headers; connect
 * trial, start and end per block, with retry counts and header maps; and per-block start, connect
 * and progress with byte amounts. The interface holds no state.
 */
package app.download2;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.Map;

public interface DownloadListener {

  void onBlockStart(DownloadTask task, int blockIndex, long increaseBytes);

  void onBlockConnected(DownloadTask task, int blockIndex, long increaseBytes);

  void onBlockProgress(DownloadTask task, int blockIndex, long increaseBytes);

  void onTaskStart(DownloadTask task);

  void onTaskEnd(DownloadTask task, EndCause cause, Exception realCause);

  void onInfoReady(DownloadTask task, BreakpointInfo info);

  void onHeadersReceived(DownloadTask task, Map headerFields);

  /**
   * On resume failed.
   */
  void onResumeFailed(DownloadTask task, BreakpointInfo info, ResumeFailedCause resumeFailedCause);

  void onConnectTrial(DownloadTask task, int blockIndex, int retryCount, Map requestHeaderFields);

  /**
   * Connecting network.
   */
  void onConnectStart(DownloadTask task, int blockIndex, Map requestHeaderFields);

  void onConnectEnd(DownloadTask task, int blockIndex, Map responseHeaderFields);
}
