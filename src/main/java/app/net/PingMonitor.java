/*
 * Keeps static network-probe state and runs background loops while the service's running flag is
 * true. recordHost counts sightings per packet host. One loop picks the most-seen host every two
 * seconds and clears the counts; another pings primaryHost every two seconds and stores the result
 * in lastDelay. A third loop probes probeHost every second, and probeDelay and its callback turn
 * probeCount and sequence into the percentage text in delayText. reset clears the shared state.
 */
package app.net;

import android.os.AsyncTask;
import android.util.Log;

import com.mineza.vpn.service.WuVpnService;

import net.galtator.PingTask;
import net.galtator.PingUtil;
import tcpip.Packet;
import traffic.TrafficCounter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PingMonitor {
    /**
     * 30 s times 6 gives 180000 ms.
     */
    public static int timeoutMs = (30 * 1000) * 6;
    /**
     * Maps each host string to a Long count; recordHost and the best-host loop both lock on this
     * map.
     */
    public static ConcurrentHashMap hostCounts = new ConcurrentHashMap();
    public static ArrayList hosts = new ArrayList();
    public static HashMap domainCounts = new HashMap();
    public static String primaryHost = "127.0.0.1";
    public static String secondaryHost = "127.0.0.1";
    public static String bestHost = "127.0.0.1";
    public static int probeCount = 0;
    public static int sequence = 0;
    public static Long lastDelay;
    public static String delayText = "--";

    public static ConcurrentHashMap getHostCounts() {
        return hostCounts;
    }

    public static int getSequence() {
        return sequence;
    }

    public static int nextSequence() {
        return sequence++;
    }

    public static int getProbeCount() {
        return probeCount;
    }

    public static synchronized void reset() {
        primaryHost = "";
        secondaryHost = "";
        probeCount = 0;
        sequence = 0;
        delayText = "--";
        hostCounts.clear();
        hosts.clear();
        domainCounts.clear();
    }

    public static void probeDelay(String ip) {
        //探测ip
        synchronized (PingMonitor.class) {
        // Probes run in rounds of five: the sixth call starts a new round with probeCount at 1 and
        // the reply count in sequence back at 0.
        probeCount++;
        if (probeCount > 5) {
            sequence = 0;
            probeCount = 1;
        }
        }
        try {
            InetAddress address = InetAddress.getByName(ip);
            PingTask pingTask = new PingTask(VpnManager.vpnService, address, new PingTask.PingListener() {
                @Override
                public void onSuccess(long ms, int sequence) {
                    synchronized (PingMonitor.class) {
                    // Here the parameter sequence shadows the field, so the count read below comes
                    // from getSequence. A reply with ms of -1 is not counted.
                    if (ms != -1)
                        nextSequence();
                    // Replies still pending from the earlier round can push sequence past
                    // probeCount after a round reset; that case shows 0.
                    if (getProbeCount() - getSequence() < 0) {
                        PingMonitor.delayText = "0";
                    } else if (getProbeCount() != 0)
                        PingMonitor.delayText = String.valueOf(((PingMonitor.getProbeCount() - PingMonitor.getSequence()) * 100) / getProbeCount());
                    else
                        PingMonitor.delayText = "0";
                    }
                }

                @Override
                public void onError(Exception exception, int sequence) {
                    // Any ping error shows "--" until the next reply sets a number again.
                    PingMonitor.delayText = "--";
                }

                @Override
                public void onFinish() {
                    PingUtil.handleResult(this);
                }
            });
            // The ping runs on the shared AsyncTask pool; if the ip cannot be resolved, the error
            // is printed and no ping starts.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(pingTask);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    public static void pingHost(String ip) {
        //探测ip
        try {
            InetAddress address = InetAddress.getByName(ip);
            PingTask pingTask = new PingTask(VpnManager.vpnService, address, new PingTask.PingListener() {
                @Override
                public void onSuccess(long ms, int sequence) {
                    AppLogger.debug("onPing", "#" + sequence + " ms: " + ms + " ip: " + address.getHostAddress());
                    // A -1 result is stored as null, so lastDelay is null whenever there is no
                    // reply time.
                    if (ms == -1)
                        lastDelay = null;
                    else
                        lastDelay = ms;
                }

                @Override
                public void onError(Exception exception, int sequence) {
                    Log.e("onPingException", "#" + sequence + " ip: " + address.getHostAddress(), exception);
                }

                @Override
                public void onFinish() {
                    PingUtil.handleResult(this);
                }
            });
            AsyncTask.THREAD_POOL_EXECUTOR.execute(pingTask);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    public static void recordHost(Packet readPacket) {
        boolean isIgnored = false;
        // Hosts listed in TrafficCounter.ignoredHosts are skipped by exact string match.
        for (int i = 0; i < TrafficCounter.ignoredHosts.size(); ++i) {
            if (readPacket.getHost().equals(TrafficCounter.ignoredHosts.get(i))) {
                isIgnored = true;
                break;
            }
        }

        if (!isIgnored) {
            String host = readPacket.getHost();
            synchronized (hostCounts) {
            if (hostCounts.containsKey(host)) {
                Long count = (Long) hostCounts.get(host);
                // get may return null if reset cleared the map after containsKey. The
                // count then restarts at 0.
                if (count != null) {
                    count++;
                } else {
                    count = 0L;
                }
                hostCounts.put(host, count);
            } else {
                // A first sighting stores 0, so each count is the number of sightings minus one.
                hostCounts.put(host, 0L);
            }
            }
        }
    }

    public static void startMonitors() {
        try {
            // Any exception thrown while submitting, such as a rejected task, is dropped by the
            // empty catch at the end.
            VpnManager.executor.execute(new Runnable() {
                @Override
                public void run() {
                    //最佳域名探测线程
                    while (WuVpnService.running) {
                        //计算最佳域名
                        Long maxValue = 0L;
                        synchronized (PingMonitor.getHostCounts()) {
                        for (Object host : PingMonitor.getHostCounts().keySet()) {
                            String it = (String) host;
                            Long value = (Long) PingMonitor.getHostCounts().get(host);
                            // Counting starts at 0 with a strict >, so a host seen only once never
                            // wins and ties keep the first host met. bestHost stays unchanged when
                            // no host beats 0.
                            if (value > maxValue) {
                                maxValue = value;
                                PingMonitor.bestHost = it;
                            }
                        }
                        //计算完毕要清空次数
                        PingMonitor.getHostCounts().clear();
                        }
                        //延时
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Each later loop is submitted only while the executor is not shut down.
            if (!VpnManager.executor.isShutdown()) {
                //延迟探测
                VpnManager.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        while (WuVpnService.running) {
                            PingMonitor.pingHost(PingMonitor.primaryHost);
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                if (!VpnManager.executor.isShutdown()) {
                    VpnManager.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            while (WuVpnService.running) {
                                // Probing every second feeds the five-probe rounds counted in
                                // probeDelay.
                                PingMonitor.probeDelay(WuVpnService.probeHost);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception exception) {
        }
    }
}
