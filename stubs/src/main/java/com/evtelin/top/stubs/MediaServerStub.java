/*
 * Stand-in for the media server media.showcase.example:9091, which can't be had here: it answers
 * an HTTP GET with the bytes of the file at that path under a folder (404 when there is none),
 * then closes the connection. It is not the media server.
 */
package com.evtelin.top.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class MediaServerStub extends Thread {

    public static final int PORT = 9091;

    private final ServerSocket serverSocket;
    private final Path folder;
    private final PrintStream out;

    public MediaServerStub(Path folder, PrintStream out) throws IOException {
        this.serverSocket = new ServerSocket(PORT, 0, InetAddress.getLoopbackAddress());
        this.folder = folder.toAbsolutePath().normalize();
        this.out = out;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                answer(socket);
            } catch (IOException e) {
                out.println("media: " + e);
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = reader.readLine();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // the headers change nothing here
        }
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        Path file = parts.length > 1 ? folder.resolve(parts[1].replaceFirst("\\?.*", "").substring(1)).normalize() : null;
        OutputStream output = socket.getOutputStream();
        if (file != null && file.startsWith(folder) && Files.isRegularFile(file)) {
            byte[] bytes = Files.readAllBytes(file);
            output.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            output.write(bytes);
            out.println("media: " + requestLine + " from port " + socket.getPort() + ": 200, " + bytes.length + " bytes");
        } else {
            output.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.println("media: " + requestLine + " from port " + socket.getPort() + ": 404");
        }
        output.flush();
    }

    public void close() throws IOException {
        serverSocket.close();
    }
}
