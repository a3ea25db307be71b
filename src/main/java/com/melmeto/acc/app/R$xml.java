/*
 * Holds XML resource IDs for the backup, data-extraction, network-security and pangle_file_paths
 * files.
 */
package com.melmeto.acc.app;

public final class R$xml {
    public static int backup_rules = 2132213761;
    public static int data_extraction_rules = 2132213763;
    public static int network_security_config = 2132213766;
    public static int pangle_file_paths = 2132213767;
}
