/*
 * Describes one entry in an import file list: a name, an int type and an int check value. Two
 * constructors differ only in whether check is given.
 */
package kr.seltelix.cm.data;

public class ImportFileListData {
    private String name;
    private int type, check;

    /**
     * Leaves check at its default of 0; use the three-argument form or setCheck to set it.
     */
    public ImportFileListData(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Arguments go check, type, name; both ints are unchecked, so swapping check and type still
     * compiles.
     */
    public ImportFileListData(int check, int type, String name) {
        this.check = check;
        this.type = type;
        this.name = name;
    }

    public int getCheck() {
        return check;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
