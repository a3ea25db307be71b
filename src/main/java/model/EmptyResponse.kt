package model

/** The `data` of an answer that carries none. */
object EmptyResponse
