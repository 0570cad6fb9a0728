package kr.seltelix.cm.data;

/**
 * One row of BoardInfo.boardlist; nothing reads its fields.
 */
public class BoardListData {
}
