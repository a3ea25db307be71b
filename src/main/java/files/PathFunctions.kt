package files

/**
 * The base DirectoryLister extends; it adds no members.
 */
abstract class PathFunctions
