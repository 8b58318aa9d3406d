/*
 * Starts an HTTP server on a free loopback port before each test and stops it after. Each test
 * drives the Wget builder, downloads into a JUnit temporary directory and checks the Download it
 * gets back. One context sends a five-byte body. A second context sends its headers and one byte,
 * then holds the exchange open until the release latch opens or five seconds pass, which stalls
 * the transfer. Tests build URLs through url, which reads the port of the running server, so they
 * rely on serve having run first.
 */
package br.com.solmerix.core.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.solmerix.core.io.Directory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each job of the library against a server on this machine.
 */
class WgetTest {

  private static final byte[] BODY = "hello".getBytes();

  /**
   * Counted down only in stop, so a stalled exchange ends when its test ends.
   */
  private final CountDownLatch release = new CountDownLatch(1);

  private HttpServer server;

  @TempDir
  Path dir;

  @BeforeEach
  void serve() throws Exception {
    // Port 0 lets the system pick a free port, which url reads back; a backlog of 0 takes the
    // default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/a/b.zip", WgetTest::hello);
    server.createContext("/stall", exchange -> {
      exchange.sendResponseHeaders(200, BODY.length);
      // Only one of the five announced bytes is written and flushed, so the client sees a body
      // that has started but never completes.
      exchange.getResponseBody().write(BODY, 0, 1);
      exchange.getResponseBody().flush();
      try {
        // The wait is capped at five seconds, so the handler returns even if the latch is never
        // counted down.
        release.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      exchange.close();
    });
    server.start();
  }

  @AfterEach
  void stop() {
    // Released before the server stops, so a stalled handler closes its exchange at once instead
    // of waiting out its five seconds.
    release.countDown();
    server.stop(0);
  }

  private static void hello(HttpExchange exchange) throws IOException {
    exchange.sendResponseHeaders(200, BODY.length);
    exchange.getResponseBody().write(BODY);
    exchange.close();
  }

  private String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  @Test
  void buildsWithEveryPresetAndRefusesBadInput() {
    WgetBuilder builder = Wget.url(url("/a/b.zip"));

    assertNotNull(builder.timeoutAfterTenSeconds().build());
    assertNotNull(builder.timeoutAfterThirtySeconds().build());
    assertNotNull(builder.timeoutAfterOneMinute().build());
    assertNotNull(builder.timeoutAfterThreeMinutes().dateTimeNaming("zip").build());

    InvalidUrlException e = assertThrows(InvalidUrlException.class, () -> Wget.url("foo"));
    assertEquals("foo is an invalid URL.", e.getMessage());
    // The builder refuses a zero time-out.
    assertThrows(IllegalArgumentException.class, () -> builder.timeoutAfter(0, TimeUnit.SECONDS));
  }

  @Test
  void downloadsUnderTheNameFromTheUrlPath() throws Exception {
    Download download = Wget.url(url("/a/b.zip")).timeoutAfterTenSeconds().build()
        .downloadTo(Directory.at(dir));

    assertTrue(download.valid());
    assertEquals(dir.resolve("b.zip"), download.file().path());
    assertEquals("hello", Files.readString(dir.resolve("b.zip")));

    // A URL with no path gives no name: the attempt fails and the directory stays.
    server.createContext("/", WgetTest::hello);
    Files.delete(dir.resolve("b.zip"));
    Download root = Wget.url(url("")).timeoutAfterTenSeconds().build()
        .downloadTo(Directory.at(dir));

    assertFalse(root.valid());
    assertTrue(Files.isDirectory(dir));
  }

  @Test
  void downloadsUnderADateTimeName() throws Exception {
    // Truncated to milliseconds because the name keeps only milliseconds. A start of x.1234 s
    // against a name of x.123 s would otherwise count as before it.
    LocalDateTime before = LocalDateTime.now().truncatedTo(ChronoUnit.MILLIS);
    Download download = Wget.url(url("/a/b.zip")).timeoutAfterTenSeconds()
        .dateTimeNaming("txt").build().downloadTo(Directory.at(dir));
    LocalDateTime after = LocalDateTime.now();

    assertTrue(download.valid());
    String name = download.file().path().getFileName().toString();
    assertTrue(name.endsWith(".txt"), name);
    // Drops the four characters of ".txt" and parses the rest with the same pattern the name was
    // written in.
    LocalDateTime named = LocalDateTime.parse(name.substring(0, name.length() - 4),
        DateTimeFormatter.ofPattern("yyyy-MM-dd-HHmmssSSS"));
    assertFalse(named.isBefore(before) || named.isAfter(after), name);
    assertEquals("hello", Files.readString(download.file().path()));
  }

  @Test
  void notFoundIsAnInvalidDownloadWithItsMessage() {
    Download download = Wget.url(url("/missing.zip")).timeoutAfterTenSeconds().build()
        .downloadTo(Directory.at(dir));
    List<String> messages = new ArrayList<>();
    download.collectExceptionMessage(messages);

    assertFalse(download.valid());
    assertEquals(dir.resolve("missing.zip"), download.file().path());
    // For a 404, the one collected message is the requested URL itself.
    assertEquals(List.of(url("/missing.zip")), messages);
  }

  @Test
  void stalledTransferIsInvalidOnceTheTimeoutPasses() {
    long start = System.nanoTime();
    Download download = Wget.url(url("/stall")).timeoutAfter(300, TimeUnit.MILLISECONDS).build()
        .downloadTo(Directory.at(dir));
    long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

    assertFalse(download.valid());
    // The lower bound shows the 300 ms time-out was honoured. The upper bound shows the client
    // gave up well before the handler's five-second wait ended.
    assertTrue(millis >= 300 && millis < 3000, millis + " ms");
  }

}
