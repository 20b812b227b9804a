/*
 * Builds a Transmission of the string type with an empty name and empty content, writes it as one
 * JSON object on the shared socket writer, and flushes.
 */
package com.cysarix.phoneclone.service;

import com.cysarix.phoneclone.util.Constants;

class EndTransmissionTask implements Runnable {
    /**
     * Must be set before run is called; it is used without a null check, and its writer exists
     * only after a file send has started.
     */
    LocalServerSocket localServerSocket;

    @Override
    public void run() {

        Transmission transmission = new Transmission();
        transmission.transmissionType = Constants.TRANSFER_STR;
        transmission.fileName = "";
        transmission.fileLength = 0;
        transmission.content = "";
        transmission.transLength = 0x14;
        //gson库的使用，将传递的封装类的对象变成相应的json，再通过流的方式传递出去
        localServerSocket.getPrintWriter().write(localServerSocket.getGson().toJson(transmission));
        //将缓存区的数据全部写出
        localServerSocket.getPrintWriter().flush();
    }
}
